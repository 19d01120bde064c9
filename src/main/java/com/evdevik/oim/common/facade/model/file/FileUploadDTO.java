/*
 * Carries a picture id and URL with an original file name; the Lombok all-arguments constructor
 * takes them in field order: picId, picUrl, originFileName.
 */
package com.evdevik.oim.common.facade.model.file;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class FileUploadDTO implements Serializable {

    private static final long serialVersionUID = -6862489459382114667L;

    private String picId;

    private String picUrl;

    private String originFileName;

}
