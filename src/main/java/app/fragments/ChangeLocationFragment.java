/*
 * Lists the cities that DataStoreHelper returns in a recycler view, and hands a tapped city to the
 * host activity. The host must implement CityLocationCallbacks, or the cast throws. newInstance
 * puts a source code into the arguments. The binding comes from getBindingInflater, and
 * onViewCreated fills the list once that binding exists.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelio.datasource.local.model.City;

import app.location.ui.CityLocationCallbacks;
import app.model.DataStoreHelper;
import app.presenter.LocationPresenter;
import app.ui.adapters.CityListAdapter;
import app.ui.binding.RecyclerViewLayoutBinding;
import config.ConfigSource;
import kotlin.jvm.functions.Function3;

/**
 * The cities a location can be chosen in. A tapped city goes to the host screen, which lists its
 * areas next.
 */
public class ChangeLocationFragment extends InjectableBindingFragment<RecyclerViewLayoutBinding>
        implements CityListAdapter.OnCitySelectedListener {

    ConfigSource localizer;
    LocationPresenter locationPresenter;

    /**
     * Keeps source under the "SOURCE" argument key, so it survives when the fragment is recreated.
     */
    public static ChangeLocationFragment newInstance(int source) {
        ChangeLocationFragment fragment = new ChangeLocationFragment();
        Bundle args = new Bundle();
        args.putInt("SOURCE", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater() {
        return RecyclerViewLayoutBinding::inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the adapter from the cities held when the view is created, with this fragment as
        // the listener that receives each tap.
        getBinding().recyclerView.setAdapter(new CityListAdapter(DataStoreHelper.getCities(), this));
    }

    @Override
    public void onCitySelected(City city) {
        ((CityLocationCallbacks) requireActivity()).onCitySelected(city);
    }
}
