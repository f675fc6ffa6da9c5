/*
 * Host is the TargetCallbacks contract under a dispatch-side name.
 */
package app.dispatch

import ui.target.TargetCallbacks

interface Host : TargetCallbacks
