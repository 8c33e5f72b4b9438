/*
 * Holds one timetable period as strings, with separate minute fields for start and end and an
 * optional link that may be null.
 */
package com.symeza.eom.data.model.schoolu640schedule

data class Subject(
    val class_id: String,
    val class_routine_id: String,
    val day: String,
    val section_id: String,
    val subject_id: String,
    val subject_name: String,
    val time_end: String,
    val time_end_min: String,
    val time_start: String,
    val time_start_min: String,
    val year: String,
    val name:String,
    val zoomLink: String?
)
