/*
 * Holds one list row's display name and its drawable resource id.
 */
package draneTix.sindhitv;

public class ChannelItem {
    public String name;
    public int iconResId;
    ChannelItem(String name, int iconResId){
        this.name = name;
        this.iconResId = iconResId;
    }
}
