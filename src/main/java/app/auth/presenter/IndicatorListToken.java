/*
 * Gson type token whose getType() yields ArrayList<Indicator> for list deserialization.
 */
package app.auth.presenter;

import com.google.gson.reflect.TypeToken;
import com.drarolia.brarinia.model.Indicator;

import java.util.ArrayList;

public final class IndicatorListToken extends TypeToken<ArrayList<Indicator>> {
}
