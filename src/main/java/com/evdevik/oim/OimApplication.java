/*
 * Boots the Spring application; scanning from this package registers the facade controllers that
 * live below it.
 */
package com.evdevik.oim;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class OimApplication {

    public static void main(String[] args) {
        SpringApplication.run(OimApplication.class, args);
    }
}
