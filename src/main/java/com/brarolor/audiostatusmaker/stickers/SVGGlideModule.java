package com.brarolor.audiostatusmaker.stickers;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.io.InputStream;

import app.core.GlideRegistry;
import app.core.LibraryGlideModule;
import app.core.StreamSvgDecoder;
import app.core.SvgDrawableTranscoder;
import app.core.SvgResource;

/** Glide module that adds support for loading {@link PictureDrawable} from SVG images. */
public class SVGGlideModule extends LibraryGlideModule {
	@Override
	public void registerComponents(
			@NonNull Context context, @NonNull Glide glide, @NonNull GlideRegistry registry) {
		// Turns a decoded SvgResource into a PictureDrawable so SVG loads can end in a drawable
		// target.
		registry.register(SvgResource.class, PictureDrawable.class, new SvgDrawableTranscoder(0));
		// Appended rather than registered, so Glide tries its existing InputStream decoders first
		// and this SVG decoder only afterwards.
		registry.append(
						"legacy_append",
						InputStream.class,
						SvgResource.class,
						new StreamSvgDecoder(1));
	}
}
