package ui.frame

import fc.g0_2
import fc.k1_2

/**
 * Declares no members. It only combines k1_2 and g0_2 into one base type.
 */
abstract class HandlerDispatcher : k1_2(), g0_2
