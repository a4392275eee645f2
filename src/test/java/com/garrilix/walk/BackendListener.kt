package com.garrilix.walk

import backend.Backend
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.io.File

/**
 * Starts the backend stand-in before any test, so the app finds its server from its first request
 * on, the configuration it loads at start included (surefire's listener, pom.xml).
 */
class BackendListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        val setting = File("src/main/res/values/network.xml").readText()
        Backend.start(Regex("""name="base_url"[^>]*>([^<]+)<""").find(setting)!!.groupValues[1])
    }
}
