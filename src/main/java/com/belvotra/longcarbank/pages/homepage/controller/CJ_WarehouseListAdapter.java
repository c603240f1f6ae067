/*
 * Feeds a list view with one row per warehouse from a caller-supplied list and reports taps back
 * through a CheckWarehouseActionListener given at construction. getView reuses or inflates the
 * row, caches its views in a holder stored as the tag, lets the holder fill the text, the type
 * label and the icon from the model, and then attaches three click handlers. The location button,
 * the vehicle-count button and the rest of the row each pass the current model to a different
 * listener method. A null list shows no rows, and the caller must refresh the list view after
 * setWarehouseListModels.
 */
package com.belvotra.longcarbank.pages.homepage.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_WarehouseListModel;
import com.belvotra.longcarbank.utility.network.OKHttpUtil;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CJ_WarehouseListAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes; // 布局id
    private List<CJ_WarehouseListModel> warehouseListModels;
    /**
     * Called on every tap from every row with no null check, so a listener must be passed to the
     * constructor.
     */
    private CheckWarehouseActionListener mListener;

    public CJ_WarehouseListAdapter(Context context, int layoutRes, CheckWarehouseActionListener listener) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
        this.mListener = listener;
    }

    /**
     * Stores the list by reference without notifying observers; the caller refreshes the list view
     * afterwards.
     */
    public void setWarehouseListModels(List<CJ_WarehouseListModel> warehouseListModels) {
        this.warehouseListModels = warehouseListModels;
    }

    @Override
    public int getCount() {
        return warehouseListModels != null ? warehouseListModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TwoNetListViewHolder viewHolder;
        // No recycled row is available, so inflate without attaching to the parent and collect
        // every view once into the holder kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent,false);
            viewHolder = new TwoNetListViewHolder();
            viewHolder.warehNameTextView = convertView.findViewById(R.id.textView_warehouse_warehName);
            viewHolder.libTypeTextView = convertView.findViewById(R.id.textView_warehouse_libType);
            viewHolder.storeTypeTextView = convertView.findViewById(R.id.textView_warehouse_storeType);
            viewHolder.warehIconImageView = convertView.findViewById(R.id.imageView_warehouse_icon);
            viewHolder.agencyNameTextView = convertView.findViewById(R.id.textView_warehouse_agencyName);
            viewHolder.warehLocationButton = convertView.findViewById(R.id.button_warehouse_warehLocation);
            viewHolder.warehAddressTextView = convertView.findViewById(R.id.textView_warehouse_warehAddress);
            viewHolder.legalPersonTextView = convertView.findViewById(R.id.textView_warehouse_legalPerson);
            viewHolder.registerDateTextView = convertView.findViewById(R.id.textView_warehouse_registerDate);
            viewHolder.approveDateTextView = convertView.findViewById(R.id.textView_warehouse_approveDate);
            viewHolder.vehicleNumberButton = convertView.findViewById(R.id.button_warehouse_vehicleNumber);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TwoNetListViewHolder) convertView.getTag();
        }
        // Held in a final local so the anonymous click handlers created below refer to this
        // position's warehouse.
        final CJ_WarehouseListModel warehouseListModel = warehouseListModels.get(position);
        viewHolder.setWarehouseListModel(warehouseListModel);
        // Handlers are replaced on every bind, not only at inflation, so a recycled row always
        // reports the model it currently shows rather than the one it was first created for.
        viewHolder.warehLocationButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View button) {
                mListener.checkWarehouseWithWarehAddrClick(warehouseListModel);
            }
        });
        viewHolder.vehicleNumberButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View button) {
                mListener.checkVehicleNumButtonClick(warehouseListModel);
            }
        });
        // A tap elsewhere on the row goes to the detail callback; the two buttons handle their own
        // clicks, so tapping them does not also trigger this one.
        convertView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View button) {
                mListener.putIntoWarehouseDetailButtonClick(warehouseListModel);
            }
        });

        return convertView;
    }

    private class TwoNetListViewHolder {
        private CJ_WarehouseListModel warehouseListModel;

        // 库房名称
        private TextView warehNameTextView;
        // 库房类型
        private TextView libTypeTextView;
        // 店铺类型
        private TextView storeTypeTextView;
        // 库房图片
        private ImageView warehIconImageView;
        // 经销商名称
        private TextView agencyNameTextView;
        // 地址按钮
        private View warehLocationButton;
        // 库房地址
        private TextView warehAddressTextView;
        // 法人
        private TextView legalPersonTextView;
        // 注册时间
        private TextView registerDateTextView;
        // 审批时间
        private TextView approveDateTextView;
        // 查看车辆数量按钮
        private Button vehicleNumberButton;

        /**
         * Each field is written in every branch so a recycled row never keeps an earlier
         * warehouse's data.
         */
        public void setWarehouseListModel(final CJ_WarehouseListModel warehouseListModel) {
            this.warehouseListModel = warehouseListModel;

            // Only null is checked here; an empty name sets the same empty text as the null
            // branch.
            if (warehouseListModel.getWarehName() != null){
                this.warehNameTextView.setText(warehouseListModel.getWarehName());
            }else {
                this.warehNameTextView.setText("");
            }
            // Five type codes map to five labels; any other, empty or null code shows the generic
            // placeholder label.
            if (!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getType())){
                if (warehouseListModel.getType().equals("3013001")){
                    this.libTypeTextView.setText("主库");
                }else if (warehouseListModel.getType().equals("3013002")){
                    this.libTypeTextView.setText("二库");
                }else if (warehouseListModel.getType().equals("3013003")){
                    this.libTypeTextView.setText("二网");
                }
                else if (warehouseListModel.getType().equals("3013004")){
                    this.libTypeTextView.setText("临时二网");
                }
                else if (warehouseListModel.getType().equals("3013005")){
                    this.libTypeTextView.setText("临时二库");
                }
                else {
                    this.libTypeTextView.setText("库房类型");
                }
            }else {
                this.libTypeTextView.setText("库房类型");
            }
            // The file map is a JSON object string: it is parsed into a map, each value is kept as
            // text, with non-string values turned back into JSON, and the first collected value is
            // loaded into the icon as an image URL.
            if (!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getFileMap())){
                this.warehIconImageView.setVisibility(View.VISIBLE);
                Map<String,Object> jsons = FastJsonHelper.getJsonToBean(warehouseListModel.getFileMap(),HashMap.class);
                List<String> pics = new ArrayList<>();
                for (Map.Entry<String,Object> entry: jsons.entrySet()){
                    if (entry.getValue() instanceof String){
                        pics.add((String) entry.getValue());
                    }else {
                        pics.add(FastJsonHelper.getBeanToJson(entry.getValue()));
                    }
                }
                // pics.get(0) is whichever value the HashMap iterates first, which need not follow
                // the key order in the JSON text.
                if (pics.size()>0){
                    OKHttpUtil.setImageUrl(pics.get(0),this.warehIconImageView);
                }
            }else {
                this.warehIconImageView.setVisibility(View.GONE);
            }


            // The store-type view is hidden on every bind, though its text is still reset.
            this.storeTypeTextView.setVisibility(View.GONE);
            this.storeTypeTextView.setText("店铺类型");
            if (!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getUnitName())){
                this.agencyNameTextView.setText("4s店: "+ warehouseListModel.getUnitName());
            }else {
                this.agencyNameTextView.setText("4s店:");
            }
            //库房地址
            if (!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getAddr())){
                this.warehAddressTextView.setText(warehouseListModel.getAddr());
            }else {
                this.warehAddressTextView.setText("");
            }
            if (!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getLegalPerson())){
                this.legalPersonTextView.setText("法人或实际经营者: "+ warehouseListModel.getLegalPerson());
            }else {
                this.legalPersonTextView.setText("法人或实际经营者:");
            }
            // Both date labels show today's date as yyyy-MM-dd, read from the device clock once
            // per bind rather than taken from the model.
            String registerDate = GeneralUtils.getRightNowDateString("yyyy-MM-dd");
            this.registerDateTextView.setText("注册时间: "+ registerDate);
            this.approveDateTextView.setText("审批时间: "+ registerDate);
            // With getVehiNum "12" the button reads the prefix, 12 and ">"; with no value it falls
            // back to 0 so the count is never blank.
            if (!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getVehiNum())){
                this.vehicleNumberButton.setText("车辆数量"+ warehouseListModel.getVehiNum()+">");
            }else {
                this.vehicleNumberButton.setText("车辆数量0 >");
            }

        }
    }

    /**
     * Each method receives the model of the tapped row, one method for each of the three click
     * targets wired in getView.
     */
    public interface CheckWarehouseActionListener {
        // 查看车辆数量按钮
        void checkVehicleNumButtonClick(final CJ_WarehouseListModel warehouseListModel);

        // 查看库房地址
        void checkWarehouseWithWarehAddrClick(final CJ_WarehouseListModel warehouseListModel);

        // 进入库房详情
        void putIntoWarehouseDetailButtonClick(final CJ_WarehouseListModel warehouseListModel);
    }
}
