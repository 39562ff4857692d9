/*
 * Declares a subclass of ag that adds no members of its own.
 */
package com.lorvelia.net.okrequest;

import b.ag;

public class TOkCilent extends ag {
}
