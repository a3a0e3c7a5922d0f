/*
 * Declares int constants that copy ids from this package's R, grouped into nested holder classes
 * by resource kind.
 */
package com.dorletor.beauty.store;

/**
 * The store's resources under the names its older screens (Layout, Id, Menu) and its newer ones
 * (ResLayout, ResId, ResString, ResDrawable, ResStyle) use: each is an alias of the same entry of
 * this package's R, so both namings and R itself can be mixed in one screen.
 */
public final class StoreResources {

    /**
     * Layout ids for the older naming; item_shipping_address here and in ResLayout hold the same R
     * value.
     */
    public static final class Layout {
        /**
         * Each field is read from R when its holder class initialises, so renaming or deleting a
         * resource breaks this file until the alias is changed too.
         */
        public static final int activity_main = R.layout.activity_main;
        public static final int activity_add_address = R.layout.activity_add_address;
        public static final int activity_shipping_address = R.layout.activity_shipping_address;
        public static final int item_shipping_address = R.layout.item_shipping_address;
    }

    /**
     * View ids for the older naming; toolbar, tv_name, tv_phoneNumber, tv_address and img_edt are
     * repeated in ResId with equal values, so either copy can be used.
     */
    public static final class Id {
        public static final int toolbar = R.id.toolbar;
        public static final int edt_name = R.id.edt_name;
        public static final int edt_phoneNumber = R.id.edt_phoneNumber;
        public static final int edt_address = R.id.edt_address;
        public static final int fab = R.id.fab;
        public static final int recyclerview = R.id.recyclerview;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_phoneNumber = R.id.tv_phoneNumber;
        public static final int tv_address = R.id.tv_address;
        public static final int img_edt = R.id.img_edt;
        public static final int action_save = R.id.action_save;
    }

    public static final class Menu {
        /**
         * A menu resource, to be inflated with a MenuInflater rather than as a layout.
         */
        public static final int menu_save = R.menu.menu_save;
    }

    /**
     * Layout ids for the newer naming.
     */
    public static final class ResLayout {
        public static final int activity_order_confirm = R.layout.activity_order_confirm;
        public static final int dialog_order_info = R.layout.dialog_order_info;
        public static final int item_order = R.layout.item_order;
        public static final int item_shipping_address = R.layout.item_shipping_address;
    }

    /**
     * View ids for the newer naming, from several layouts at once; an id only finds a view in a
     * layout that declares it.
     */
    public static final class ResId {
        public static final int toolbar = R.id.toolbar;
        public static final int btn_ali = R.id.btn_ali;
        public static final int view_select_address = R.id.view_select_address;
        public static final int view_address = R.id.view_address;
        public static final int wares_edit_message = R.id.wares_edit_message;
        public static final int txt_wares_title = R.id.txt_wares_title;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_carriage = R.id.tv_carriage;
        public static final int txt_total_price = R.id.txt_total_price;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_phoneNumber = R.id.tv_phoneNumber;
        public static final int tv_address = R.id.tv_address;
        public static final int img_edt = R.id.img_edt;
        public static final int txt_default_flag = R.id.txt_default_flag;
        public static final int txt_order_id = R.id.txt_order_id;
        public static final int txt_address = R.id.txt_address;
        public static final int txt_total_money = R.id.txt_total_money;
        public static final int img_wares_cover = R.id.img_wares_cover;
        public static final int txt_wares_info = R.id.txt_wares_info;
        public static final int txt_remark = R.id.txt_remark;
    }

    /**
     * String resource ids, for getString or setText.
     */
    public static final class ResString {
        public static final int wares_details = R.string.wares_details;
        public static final int store_ali_pay = R.string.store_ali_pay;
    }

    public static final class ResDrawable {
        /**
         * Named as a drawable but holding an R.mipmap id; getDrawable loads mipmap ids as well.
         */
        public static final int beauty_store_ali_icon = R.mipmap.beauty_store_ali_icon;
    }

    public static final class ResStyle {
        /**
         * A style resource id.
         */
        public static final int BeautyDialog = R.style.BeautyDialog;
    }
}
