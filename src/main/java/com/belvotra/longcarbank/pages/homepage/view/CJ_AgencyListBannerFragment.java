/*
 * A fragment that inflates one fixed banner layout chosen from the type and position stored in its
 * arguments. newInstance stores both values, and onCreateView reads them back to pick the layout;
 * pairs it does not know return no view.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvotra.longcarbank.R;

/**
 * 网点列表信息fragment的实体类
 * A simple {@link Fragment} subclass.
 */
public class CJ_AgencyListBannerFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and onCreateView.
     */
    private static final String TYPE = "type";
    private static final String POSITION = "position";

    public CJ_AgencyListBannerFragment() {
        // Required empty public constructor


    }
    /**
     * The values are stored as arguments rather than as fields, so they are still there when the
     * framework recreates the fragment with its empty constructor.
     */
    public static CJ_AgencyListBannerFragment newInstance(int type, int position) {
        CJ_AgencyListBannerFragment agencyListBannerFragment = new CJ_AgencyListBannerFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putInt(TYPE, type);
        agencyListBannerFragment.setArguments(args);
        return agencyListBannerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects arguments set by newInstance, and reads type and position back with the same
        // keys.
        int type = getArguments().getInt(TYPE);
        int position = getArguments().getInt(POSITION);
        if (type == 1){
            if (position == 0){
                return inflater.inflate(R.layout.banner_agency_01, container, false);
            } else if (position == 1){
                return inflater.inflate(R.layout.banner_agency_02, container, false);
            } else if (position == 2){
                return inflater.inflate(R.layout.banner_agency_03, container, false);
            }else if (position == 3){
                return inflater.inflate(R.layout.banner_agency_04, container, false);
            }
        }else if (type == 2){
            if (position == 0){
                return inflater.inflate(R.layout.banner_warehouse_01, container, false);
            } else if (position == 1){
                return inflater.inflate(R.layout.banner_agency_02, container, false);
            } else if (position == 2){
                return inflater.inflate(R.layout.banner_agency_03, container, false);
            }else if (position == 3){
                return inflater.inflate(R.layout.banner_agency_04, container, false);
            }
        }else if (type == 3){
            if (position == 0){
                return inflater.inflate(R.layout.banner_agency_02, container, false);
            } else if (position == 1){
                return inflater.inflate(R.layout.banner_agency_03, container, false);
            } else if (position == 2){
                return inflater.inflate(R.layout.banner_agency_04, container, false);
            }
        }
        // Any other type, or a position outside the range its type covers, returns null and so
        // shows no view.
        return null;
    }
}
