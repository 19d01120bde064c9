/*
 * One page of results plus whether more remain; listHistoryBySessionId sets hasMore when the
 * filtered messages outnumber the page size.
 */
package com.evdevik.oim.common.facade.model.paginate;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PaginateHigh<T> implements Serializable {

    private static final long serialVersionUID = -6520398815734108841L;

    /**本页数据*/
    private List<T> list;

    /**是否还有更多*/
    private Boolean hasMore;
}
