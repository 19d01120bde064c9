/*
 * Carries the same three required ids as a switch; replaceMember answers 1 or 0 instead of echoing
 * them.
 */
package com.evdevik.oim.common.facade.model.group;

/**
 * 成员变更DTO，字段与换群成员身份相同
 */
public class GroupReplaceMemberDTO extends GroupSwitchMemberDTO {

    private static final long serialVersionUID = 3857120649930745216L;

}
