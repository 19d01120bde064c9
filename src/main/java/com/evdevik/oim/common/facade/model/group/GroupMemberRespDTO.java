/*
 * Member entry returned by listMember; it adds nothing to MemberDTO.
 */
package com.evdevik.oim.common.facade.model.group;

/**
 * 群成员信息返回DTO，字段与MemberDTO相同
 */
public class GroupMemberRespDTO extends MemberDTO {

    private static final long serialVersionUID = -2489013576627419305L;

}
