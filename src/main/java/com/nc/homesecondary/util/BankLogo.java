/*
 * Maps a bank code string to a bundled drawable and loads it into the given ImageView through
 * ImageLoader. Codes must match exactly, case included, and empty, null and unrecognized codes all
 * get the same generic image. The class holds no state, so each call is independent.
 */
package com.nc.homesecondary.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.common.utils.ImageLoader;
import com.nc.homesecondary.R;

public class BankLogo {

    // Shows the logo for a bank code, falling back to a generic image.
    public static void setBankLogo(ImageView iv, String code) {
        // Null and the empty string are both caught here, which matters because a switch on a null
        // String would throw a NullPointerException.
        if (TextUtils.isEmpty(code)) {
            ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_more);
        } else {
            // A String switch compares with equals, so a lower-case version of a listed code does
            // not match and falls through to the default case.
            switch (code) {
                case "ICBC":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_gs);
                    break;
                case "ABC":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_ny);
                    break;
                case "BOC":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_zg);
                    break;
                case "CCB":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_js);
                    break;
                case "CMB":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_zs);
                    break;
                case "CMBC":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_ms);
                    break;
                case "HSBC":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_hf);
                    break;
                case "CEB":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_gd);
                    break;
                case "CIB":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_xy);
                    break;
                case "SPDB":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_pf);
                    break;
                case "CITIC":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_zx);
                    break;
                case "SDB":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_sf);
                    break;
                case "GDB":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_gf);
                    break;
                case "BCM":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_jt);
                    break;
                case "BCCB":
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_bj);
                    break;
                // Any code outside the fifteen listed cases ends up here and shows the same image
                // as the empty case.
                default:
                    ImageLoader.loadInto(iv.getContext(), iv, R.drawable.bank_more);
                    break;
            }
        }
    }
}
