/*
 * Serializable holder for a list of file URLs, with Lombok-generated accessors.
 */
package com.evdevik.oim.common.facade.model.file;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UploadFromMrDTO implements Serializable {

    private static final long serialVersionUID = -4993565882106837433L;

    private List<String> fileUrls;

}
