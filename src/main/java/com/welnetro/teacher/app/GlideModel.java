/*
 * Declares a class with no members of its own; everything it has comes from xh.
 */
package com.welnetro.teacher.app;

import unnamed.xh;

public final class GlideModel extends xh {}
