package com.elrotor.FireWithPhotoFrame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
