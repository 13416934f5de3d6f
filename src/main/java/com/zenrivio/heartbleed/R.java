package com.zenrivio.heartbleed;

public final class R {
}
