package app.auth.presenter;

import com.google.gson.reflect.TypeToken;
import com.drarolia.brarinia.model.School;

import java.util.ArrayList;

// Captures the list-of-schools type for Gson deserialization.
public final class SchoolListTypeToken extends TypeToken<ArrayList<School>> {
    /**
     * Subclassing keeps ArrayList<School> available at runtime despite type erasure.
     */
    public SchoolListTypeToken() {
    }
}
