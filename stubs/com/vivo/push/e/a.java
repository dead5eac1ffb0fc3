// Stand-in for com.vivo.push.e.a (vivo push SDK, not served): the push client type that b holds.
package com.vivo.push.e;

public interface a {
}
