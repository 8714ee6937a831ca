package ad.slot;

/**
 * When BaseAdHandler holds a null slot, it reports empty strings instead of calling these getters.
 */
public class AdSlot2 {

    // Always throws a NullPointerException.
    public String getSlotId(){
        throw null;
    }

    // Always throws a NullPointerException.
    public String getSlotType(){
        throw null;
    }

}
