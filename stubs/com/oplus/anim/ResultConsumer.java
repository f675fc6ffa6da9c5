// Stand-in for the vendor animation library's result listener: the lottie LottieListener.
package com.oplus.anim;

import com.airbnb.lottie.LottieListener;

public interface ResultConsumer<T> extends LottieListener<T> {
}
