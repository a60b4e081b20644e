/*
 * Lets Glide load StaticMap models by building their sized URL.
 */
package com.sellaza.sellaza.utils;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.mypopsy.maps.StaticMap;

public class StaticMapModelLoader extends BaseGlideUrlLoader<StaticMap> {

    public StaticMapModelLoader(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(StaticMap model, int width, int height) {

        int scale = model.scale();
        // Scale 1 is changed to 2 on the model itself, and the size is divided by the scale: a
        // 600x400 request asks for 300x200 at scale 2.
        if (scale == 1) {
            scale = 2;
            model.scale(scale);
        }
        return model.size(width / scale, height / scale).toString();
    }
}
