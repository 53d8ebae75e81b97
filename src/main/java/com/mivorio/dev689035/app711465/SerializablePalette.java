package com.mivorio.dev689035.app711465;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable wrapper for {@link Palette}.
 * <p/>
 * <p>Keeps a lookup of the default and the additional custom targets, keyed by their values.</p>
 * <p>Palette itself is not Serializable: the swatches and the targets' keys are written, and the
 * palette is generated again from them when read.</p>
 */
final class SerializablePalette implements Serializable {
    Palette palette;
    /**
     * Filled once, when the class loads, with the fourteen targets below, keyed by swatchKey.
     * Targets with equal keys collapse into one entry, and the later one wins.
     */
    private static final Map<String, Target> swatchByKey = new HashMap<>();

    static {
        final Target[] defaultSwatches = new Target[]{
                Target.VIBRANT, Target.LIGHT_VIBRANT, Target.DARK_VIBRANT,
                Target.MUTED, Target.DARK_MUTED, Target.LIGHT_MUTED,
                PaletteFilters.EXTRA_TARGET_1, PaletteFilters.EXTRA_TARGET_2, PaletteFilters.EXTRA_TARGET_3,
                PaletteFilters.EXTRA_TARGET_4, PaletteFilters.EXTRA_TARGET_5, PaletteFilters.EXTRA_TARGET_6,
                PaletteFilters.EXTRA_TARGET_7, PaletteFilters.EXTRA_TARGET_8
        };

        for (Target target : defaultSwatches) {
            swatchByKey.put(swatchKey(target), target);
        }
    }

    public SerializablePalette(Palette paletteInstance) {
        palette = paletteInstance;
    }

    /**
     * The key joins exclusivity, weights, lightness and saturation values with underscores in a
     * fixed order. Changing the fields or their order changes every key.
     */
    private static String swatchKey(Target s) {

        StringBuilder sb = new StringBuilder();
        sb.append(s.isExclusive());
        sb.append("_").append(s.getPopulationWeight());
        sb.append("_").append(s.getLightnessWeight());
        sb.append("_").append(s.getMinimumLightness());
        sb.append("_").append(s.getTargetLightness());
        sb.append("_").append(s.getMaximumLightness());
        sb.append("_").append(s.getSaturationWeight());
        sb.append("_").append(s.getMinimumSaturation());
        sb.append("_").append(s.getTargetSaturation());
        sb.append("_").append(s.getMaximumSaturation());
        return sb.toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Targets are read back in their written order, so exclusive targets claim the same swatches
     * as before.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        List<Palette.Swatch> swatches = new ArrayList<>();
        for (int count = in.readInt(); count > 0; count--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        Palette.Builder builder = new Palette.Builder(swatches);
        for (int count = in.readInt(); count > 0; count--) {
            builder.addTarget(swatchByKey.get(in.readUTF()));
        }
        palette = builder.generate();
    }
}
