package com.prilavia.marry;

public final class R {
}
