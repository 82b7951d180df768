// Stand-in for the Muzei API (the Muzei host app is not here): the exception an art source throws
// to ask for a retry.
package com.c.a.a.a.a;

public class h extends Exception {
}
