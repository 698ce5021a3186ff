package citylistener;

import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.DistrictBean;
import com.evteren.jieyoulian.model.ProvinceBean;

/**
 * Told what the user chose in the city picker. City and district are null where the picker's
 * wheel type leaves them out.
 */
public interface CityPickListener {

    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
