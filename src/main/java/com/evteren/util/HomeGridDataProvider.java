package com.evteren.util;

import com.evteren.activity.car.CarTypeHomeActivity;
import com.evteren.activity.job.JobTypeHomeActivity;
import com.evteren.activity.material.MaterailShowListActivity;
import com.evteren.activity.mechanical.MechanicalHomeActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.HomeGridViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The old home page's category grid: 材料, 机械, 人员 and 车辆, in the order of the home page's
 * tabs, each opening that category's home screen.
 */
public class HomeGridDataProvider {

    public List<HomeGridViewBean> getGridItems() {
        List<HomeGridViewBean> items = new ArrayList<>();
        items.add(new HomeGridViewBean("材料", R.drawable.home_grid_material, MaterailShowListActivity.class));
        items.add(new HomeGridViewBean("机械", R.drawable.home_a_entry_machine, MechanicalHomeActivity.class));
        items.add(new HomeGridViewBean("人员", R.drawable.home_grid_person, JobTypeHomeActivity.class));
        items.add(new HomeGridViewBean("车辆", R.drawable.home_a_entry_car, CarTypeHomeActivity.class));
        return items;
    }
}
