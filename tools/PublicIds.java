/*
 * Pins resource ids by writing an aapt public.xml. It first walks the res folder to collect every
 * resource that exists there, keyed by type and Java field name, then reads each R$<type>.java
 * file and emits a public entry for each int field whose key was collected. Fields with no
 * matching resource are dropped, so the output only names resources that aapt will actually
 * compile.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: writes values/public.xml so that aapt gives each resource the id that the first
 * commit's marry/R$*.java files (and the numbers written in the code) give it. Only resources that
 * exist under res are pinned; the others keep the ids aapt gives them.
 * Usage: java tools/PublicIds.java <dir of R$*.java> <res dir> <output public.xml>
 */
public class PublicIds {
    /**
     * Matches only plain int fields, so the int[] arrays of R$styleable never match.
     */
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+) = (\\d+);");
    private static final Pattern VALUE = Pattern.compile(
            "<(string-array|integer-array|string|color|dimen|integer|style|attr|array|item|declare-styleable)\\b([^>]*)>");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    private static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path rDir = Path.of(args[0]);
        Path res = Path.of(args[1]);
        // A TreeMap keeps the keys sorted, and a resource found in several configurations just
        // overwrites its own entry.
        Map<String, String> existing = new TreeMap<>(); // "type/javaName" -> resource name
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                // The part before the first dash is the type, so drawable-hdpi and drawable both
                // give drawable, and values-v21 is still read as values.
                String type = dir.getFileName().toString().split("-")[0];
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        String file = f.getFileName().toString();
                        if (type.equals("values")) {
                            readValues(Files.readString(f, StandardCharsets.UTF_8), existing);
                        } else if (!file.startsWith(".")) {
                            // The name ends at the first dot, so icon.9.png gives icon.
                            String name = file.substring(0, file.indexOf('.'));
                            existing.put(type + "/" + name, name);
                        }
                    }
                }
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        try (Stream<Path> files = Files.list(rDir)) {
            // Sorting the files gives a stable order in the output across runs.
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                String file = f.getFileName().toString();
                if (!file.startsWith("R$") || file.equals("R$styleable.java")) {
                    continue;
                }
                // Strips the R$ prefix and the .java suffix, so R$drawable.java gives drawable.
                String type = file.substring(2, file.length() - 5);
                Matcher m = FIELD.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) {
                    String name = existing.get(type + "/" + m.group(1));
                    if (name != null) {
                        // The decimal value is written as eight hex digits, so 2130837504 becomes
                        // 0x7f020000.
                        out.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                                type, name, Long.parseLong(m.group(2))));
                    }
                }
            }
        }
        out.append("</resources>\n");
        Path target = Path.of(args[2]);
        Files.createDirectories(target.getParent());
        Files.writeString(target, out.toString(), StandardCharsets.UTF_8);
    }

    /**
     * Adds one key per named value tag; string-array, integer-array and array all map to the array
     * type.
     */
    private static void readValues(String xml, Map<String, String> existing) {
        Matcher m = VALUE.matcher(xml);
        while (m.find()) {
            Matcher n = NAME.matcher(m.group(2));
            if (!n.find()) {
                continue;
            }
            String tag = m.group(1);
            String type = tag.endsWith("array") ? "array" : tag;
            if (tag.equals("item")) {
                Matcher t = TYPE.matcher(m.group(2));
                if (!t.find()) {
                    // A nameless item has already been skipped above, so this drops named items
                    // that lack a type attribute.
                    continue; // an item inside a style or array
                }
                type = t.group(1);
            }
            if (tag.equals("declare-styleable")) {
                continue;
            }
            // R fields use underscores where resource names use dots, so style Theme.App is keyed
            // as style/Theme_App but keeps its dotted name.
            existing.put(type + "/" + n.group(1).replace('.', '_'), n.group(1));
        }
    }
}
