// Stand-in for the guide library's listener: told the usage id when the guide is dismissed.
package s7;

public interface e_2 {
    void a(String usageId);
}
