/*
 * Draws level-driven particles on an OpenGL ES 2.0 surface. The constructor clamps the settings
 * from a ParticleViewConfig into a ParticleConfig and gives it to a WaveRenderer; a ParticleSystem
 * attached through setParticleSystem gets per-layer arrays sized to the layer count. updateLevels
 * feeds level and peak values into the renderer's wave layers, setting particle explosion radii
 * and spawning sprites when a peak rises, and pause and resume are forwarded to the attached
 * system.
 */
package app.core;

import android.opengl.GLSurfaceView;

import java.util.Random;

public final class ParticleGLView extends GLSurfaceView {
    public ViewListener listener;
    public ParticleSystem particleSystem;
    public final ParticleConfig config;
    public final WaveRenderer renderer;

    public ParticleGLView(ParticleViewConfig view) {
        super(view.context);
        QueryParamsBuilder context = view.context;

        ParticleConfig particleConfig = new ParticleConfig();

        float maxEmissionSpeed = view.maxEmissionSpeed;
        // Emission speed is held within 10..1920; e.g. 5000 becomes 1920 and 2 becomes 10.
        particleConfig.maxEmissionSpeed = Math.min(maxEmissionSpeed, 1920.0f);
        particleConfig.maxEmissionSpeed = Math.max(particleConfig.maxEmissionSpeed, 10.0f);
        // Density works out to 6 whatever the view config holds.
        particleConfig.density = Math.min(6, 16);
        particleConfig.density = Math.max(particleConfig.density, 1);

        // process colors
        float[][] colors = view.colors;
        particleConfig.colors = colors;

        float particleSize = view.particleSize;
        // Size is clamped to 10..200 pixels, then divided by the screen width to get a
        // width-relative size; 100 px on a 1080 px wide screen gives about 0.0926.
        particleConfig.particleSize = Math.min(particleSize, 200.0f);
        particleConfig.particleSize = Math.max(particleConfig.particleSize, 10.0f);
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        particleConfig.particleSize = particleConfig.particleSize / windowWidth;

        float spawnRadius = view.spawnRadius;
        particleConfig.spawnRadius = spawnRadius;
        // Spawn radius is held within 20..1080.
        particleConfig.spawnRadius = Math.min(particleConfig.spawnRadius, 1080.0f);
        particleConfig.spawnRadius = Math.max(particleConfig.spawnRadius, 20.0f);

        boolean randomizeSize = view.randomizeSize;
        particleConfig.randomizeSize = randomizeSize;

        boolean autoEmit = view.autoEmit;
        particleConfig.autoEmit = autoEmit;

        particleConfig.layerCount = 1;
        int emissionsPerPeak = view.emissionsPerPeak;
        // Emissions per peak is clamped to 1..36.
        particleConfig.emissionsPerPeak = Math.max(Math.min(emissionsPerPeak, 36), 1);
        // The layer count always works out to 1.
        int numGLSLayers = Math.min(1, 4);
        particleConfig.layerCount = numGLSLayers;
        particleConfig.layerCount = Math.max(particleConfig.layerCount, 1);
        int numLayers = particleConfig.layerCount;

        // colors must have at least one entry per layer, otherwise construction fails.
        if (colors.length < numLayers) throw new IllegalArgumentException("You specified more layers than colors.");

        config = particleConfig;
        WaveRenderer renderer = new WaveRenderer(getContext(), particleConfig);
        this.renderer = renderer;
        // GLSurfaceView needs the client version set before setRenderer, which may be called only
        // once.
        setEGLContextClientVersion(2);
        setRenderer(this.renderer);

        this.renderer.glViewHolder = new MultiTypeHolder(15, this);
    }

    public final void setParticleSystem(ParticleSystem system) {
        // Any previous system is released before the new one is attached, and the new one gets
        // fresh level, peak and smoothed arrays sized to the layer count.
        ParticleSystem particleSystem2 = this.particleSystem;
        if (particleSystem2 != null) {
            particleSystem2.release();
        }
        this.particleSystem = system;

        int numLayers = config.layerCount;
        system.view = this;
        system.layerCount = numLayers;
        system.levels = new float[numLayers];
        system.peaks = new float[numLayers];
        system.smoothedLevels = new float[numLayers];
    }
    public final void updateLevels(float[] levels, float[] peaks)
    {
        float level;
        float peak;
        float previousPeak;
        Random random;
        // Levels and peaks are read by layer index, so both arrays need an entry for each layer
        // walked; a null layer ends the loop.
        if(this.renderer.waveLayers != null) {
            for (int i = 0; i < renderer.waveLayers.length; i++){
                WaveLayer waveLayer = renderer.waveLayers[i];
                if (waveLayer == null) break;
                level = levels[i];
                peak = peaks[i];

                random = waveLayer.random;

                Particle[] particles = waveLayer.particles;

                int count = particles.length;
                for (int j = 0; j < count; j = 1 + j) {
                    // Each particle gets (70 + 0..99) / 100, clamped to 0.7..1.3 and scaled by the
                    // level; a roll of 50 gives 1.2, and with level 0.5 a radius of 0.6.
                    int calibratedAmplitude = 70;
                    calibratedAmplitude += random.nextInt(100);
                    float toExplosionRadius = Math.min(calibratedAmplitude / 100.0f, 1.3f);
                    toExplosionRadius = Math.max(toExplosionRadius, 0.7f);
                    toExplosionRadius *= level;

                    particles[j].explosionRadius = toExplosionRadius;
                }
                previousPeak = waveLayer.peakLevel;

                // A higher peak is stored outright, and only while the level is above 0.25 are 0
                // to 2 idle sprites taken from the pool.
                if(peak > previousPeak) {
                    waveLayer.peakLevel = peak;

                    if (level > 0.25f) {
                        int randParticlesCount = random.nextInt(3);

                        for (int k = 0; k < randParticlesCount; k = 1 + k) {
                            ParticleSprite particle = (ParticleSprite) waveLayer.idleSprites.poll();
                            if (particle != null) {
                                // Each sprite spawns at a random x in -1..1, with spawnY shifted
                                // by up to 0.1 either way.
                                float xOffset = random.nextFloat() * 0.1f * (random.nextBoolean() ? 1 : -1);
                                float particlesPerSpawn = waveLayer.config.particleSize;

                                if (waveLayer.config.randomizeSize) {
                                    // When size randomizing is on, the size is scaled by a factor
                                    // in 0.5..1.3.
                                    particlesPerSpawn *= random.nextFloat() * 0.8f + 0.5f;
                                }
                                particle.spawn(-1.0f + random.nextFloat() * 2.0f, waveLayer.spawnY + xOffset, waveLayer.spawnZ, particlesPerSpawn);
                                // A sprite joins the active list only if the pool supplied one.
                                waveLayer.activeSprites.add(particle);
                            }
                        }
                    }
                }
                else {
                    // Otherwise the stored peak blends the old value at 0.2 and the new at 0.8; an
                    // old 1.0 and new 0.5 give 0.6.
                    waveLayer.peakLevel = 0.19999999f*previousPeak + 0.8f*peak;
                }
            }
        }
    }

    public final void releaseParticleSystem() {
        // The field is cleared after release, so later pause and resume calls skip the released
        // system.
        ParticleSystem particleSystem = this.particleSystem;
        if (particleSystem != null) {
            particleSystem.release();
            this.particleSystem = null;
        }
    }

    @Override
    public final void onPause() {
        // The system pauses before the GL thread is paused; onResume reverses the order.
        ParticleSystem particleSystem = this.particleSystem;
        if (particleSystem != null) {
            particleSystem.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        ParticleSystem particleSystem = this.particleSystem;
        if(particleSystem != null)
        {
            particleSystem.resume();
        }
    }
}
