/*
 * Expects, in this order: null while no context has been given, a non-null client once the
 * application is passed, and then that same instance on each later call, with or without a
 * context.
 */
package com.vivo.push.e

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BTest {
    @Test
    fun buildsOnePushClientOnceAContextIsGiven() {
        assertNull(b.a().a(null))
        val client = b.a().a(RuntimeEnvironment.getApplication())
        assertNotNull(client)
        assertSame(client, b.a().a(RuntimeEnvironment.getApplication()))
        assertSame(client, b.a().a(null))
    }
}
