package com.oplus.ndsf.common;

public final class R {
    private R() {
    }
}
