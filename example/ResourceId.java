import java.lang.reflect.Field;

// Prints the id of R.TYPE.NAME in hex; for a styleable table, the ids that it holds.
// Run after the build: java -cp target/classes example/ResourceId.java TYPE NAME
public class ResourceId {
    public static void main(String[] args) throws Exception {
        Field field;
        try {
            field = Class.forName("com.example.mypushtool.R$" + args[0]).getField(args[1]);
        } catch (ClassNotFoundException | NoSuchFieldException e) {
            System.err.println("R holds no " + args[0] + "." + args[1]);
            System.exit(1);
            return;
        }
        Object value = field.get(null);
        if (value instanceof int[]) {
            for (int id : (int[]) value) {
                System.out.printf("0x%08x%n", id);
            }
        } else {
            System.out.printf("0x%08x%n", value);
        }
    }
}
