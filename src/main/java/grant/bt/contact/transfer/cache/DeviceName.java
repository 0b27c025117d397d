/*
 * Lazily created single shared holder for a device name string, empty until a caller sets it.
 */
package grant.bt.contact.transfer.cache;

public class DeviceName
{
    static DeviceName obj = null;

    public String device_name = "";

    private DeviceName() {}

    public static DeviceName instance()
    {
        if(obj == null)
        {
            obj = new DeviceName();
        }

        return obj;
    }
}
