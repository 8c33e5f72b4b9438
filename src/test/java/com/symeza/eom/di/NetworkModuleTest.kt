/*
 * Checks that the network helpers build a client with the expected base URL and 30-second connect,
 * read and write timeouts, and that gson() reads numeric JSON values into String fields.
 */
package com.symeza.eom.di

import com.symeza.eom.data.model.schoolu640schedule.Subject
import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkModuleTest {

    @Test
    fun clientHasPortalUrlAndTimeouts() {
        assertEquals("https://school-portal.example/", createNetworkClient().baseUrl().toString())
        val client = okHttpClient()
        assertEquals(listOf(30000, 30000, 30000), listOf(client.connectTimeoutMillis, client.readTimeoutMillis, client.writeTimeoutMillis))
    }

    @Test
    fun gsonReadsSubjectValuesAsStrings() {
        val subject = gson().fromJson("""{"class_id":3,"year":2026}""", Subject::class.java)
        // A field absent from the JSON, zoomLink, stays null.
        assertEquals(listOf("3", "2026", null), listOf(subject.class_id, subject.year, subject.zoomLink))
    }
}
