// Stand-in for the CSJ/Pangle SDK's adnet header (obfuscated d.d.e.b.d.a): a() is the name, b() the value.
package d.d.e.b.d;

public class a_2 {

    private final String name;
    private final String value;

    public a_2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() {
        return name;
    }

    public String b() {
        return value;
    }
}
