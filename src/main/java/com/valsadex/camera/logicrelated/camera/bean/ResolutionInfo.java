/*
 * Mutable width and height pair with public fields, and a toString that prints both values.
 */
package com.valsadex.camera.logicrelated.camera.bean;

public class ResolutionInfo {

    public int wWidth;
    public int wHeight;

    @Override
    public String toString() {
        return "ResolutionInfo{" +
                "wWidth=" + wWidth +
                ", wHeight=" + wHeight +
                '}';
    }
}
