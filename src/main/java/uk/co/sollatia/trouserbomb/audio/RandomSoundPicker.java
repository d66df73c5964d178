package uk.co.sollatia.trouserbomb.audio;

import java.lang.reflect.Field;
import java.util.Random;

import uk.co.sollatia.trouserbomb.ResourceIds;

public final class RandomSoundPicker {
    private int randomIndex(int size) {
        Random r = new Random();
        // size must be positive; Random.nextInt throws otherwise.
        return r.nextInt(size);
    }

    private String[] getSoundNames() {
        final Field[] fields = ResourceIds.class.getFields();
        String[] names = new String[fields.length];
        // Only fields from index 5 up to the second-to-last are taken; the other slots stay null
        for (int i = 5; i < names.length - 1; i++) {
            names[i] = fields[i].getName();
        }
        return names;
    }

    /**
     * Picks among the filled slots only: index 5 up to the second-to-last.
     */
    public String pickRandomName() {
        final String[] names = getSoundNames();
        return names[5 + randomIndex(names.length - 6)];
    }
}
