package draneTix.sindhitv;

/**
 * One list row: the name shown and the drawable resource used as its icon.
 */
public class ChannelItem {
    public String name;
    public int iconResId;
    ChannelItem(String names, int iconResIds){
        this.name = names;
        this.iconResId = iconResIds;
    }
}
