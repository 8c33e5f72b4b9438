/*
 * Holds about-us text and image value behind read-only getters.
 */
package com.symeza.eom.data.model

class ModelAboutSchool(
    private val about_us: String,
    private val about_us_image: String
) {
    fun getAboutUs() = about_us

    fun getAboutUsImage() = about_us_image
}
