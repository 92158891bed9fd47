// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector AAR not on Maven's class path): a type the app names; no media is ever handed back.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String availablePath;

    public String getAvailablePath() {
        return availablePath;
    }
}
