package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.p.F;
import b.p.v;

import app.leave.data.SubordinateFetcher;

import com.drarolia.brarinia.model.SubordinateWrapper;

public final class SubordinateViewModel extends F {
    /**
     * This class never replaces subordinateRepository, so getNetworkState always returns the same
     * statusData object.
     */
    public SubordinateFetcher subordinateRepository = new SubordinateFetcher();

    public final LiveData<Integer> getNetworkState() {
        return this.subordinateRepository.statusData;
    }

    public final v<SubordinateWrapper> getSubordinates() {
        return this.subordinateRepository.fetchSubordinate();
    }
}
