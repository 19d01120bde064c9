package com.evdevik.oim.common.facade.model.group;

import lombok.Data;

/**
 * Description: 群组信息返回DTO <br>
 *
 * @ClassName GroupInfoRespDTO
 */
@Data
public class GroupInfoRespDTO extends GroupDTO {

    /**
     * Keep this value fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 5038088611960946014L;

    /**群成员数量*/
    private Integer memberNum;

}
