/*
 * Immutable triple of ints; final fields mean @Data generates getters and no setters.
 */
package com.bridatix.txy.entity.share;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ShareListData {
    private final int titleId;
    private final int imgId;
    private final int type;
}
