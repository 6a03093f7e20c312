package com.brarolor.audiostatusmaker.stickers;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import app.core.StreamSvgDecoder;
import app.core.SvgDrawableTranscoder;

/** Glide module that adds support for loading {@link PictureDrawable} from SVG images. */
public class SVGGlideModule extends LibraryGlideModule {
	@Override
	public void registerComponents(
			@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
		// Turns a decoded SVG into a PictureDrawable so SVG loads can end in a drawable
		// target.
		registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder(0));
		// Appended rather than registered, so Glide tries its existing InputStream decoders first
		// and this SVG decoder only afterwards.
		registry.append(
						"legacy_append",
						InputStream.class,
						SVG.class,
						new StreamSvgDecoder(1));
	}
}
