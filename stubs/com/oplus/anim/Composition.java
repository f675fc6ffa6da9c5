// Stand-in for the vendor animation library's composition (a parsed animation): the lottie LottieComposition.
package com.oplus.anim;

import com.airbnb.lottie.LottieComposition;

public class Composition extends LottieComposition {
}
