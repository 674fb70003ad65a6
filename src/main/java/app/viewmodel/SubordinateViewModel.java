/*
 * Gives the UI a subordinate list and its load status through one SubordinateFetcher, created with
 * the view model and never replaced, so status and data come from the same instance.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.leave.data.SubordinateFetcher;

import com.drarolia.brarinia.model.SubordinateWrapper;

public final class SubordinateViewModel extends ViewModel {
    public SubordinateFetcher subordinateRepository = new SubordinateFetcher();

    public final LiveData<Integer> getNetworkState() {
        return this.subordinateRepository.statusData;
    }

    public final MutableLiveData<SubordinateWrapper> getSubordinates() {
        // Each call runs fetchSubordinate again on that shared fetcher.
        return this.subordinateRepository.fetchSubordinate();
    }
}
