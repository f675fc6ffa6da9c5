// Stand-in for the vendor UI kit's link movement method: the platform LinkMovementMethod, as one shared object.
package com.coui.appcompat.statement

import android.text.method.LinkMovementMethod

object COUILinkMovementMethod : LinkMovementMethod()
