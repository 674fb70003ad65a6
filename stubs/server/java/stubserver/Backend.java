// Stand-in for the Brarinia app's backend (not the real server): its in-memory state and every endpoint.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;

/**
 * Accounts, organisations, attendance, leave, supervisors, notices and notifications. Replies are maps that the
 * server writes as JSON; a failure is thrown as {@link Fail} and becomes {"status":"error","message",
 * "error_code"}. Every call runs under this object's lock.
 */
final class Backend {
    static final String APP_HASH = "Brarinia0St"; // stands in for the app's 11-character SMS Retriever hash
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final DateTimeFormatter[] DATES = {DateTimeFormatter.ofPattern("uuuu-M-d"),
            DateTimeFormatter.ofPattern("MMMM dd,yy", Locale.US), DateTimeFormatter.ofPattern("MMM dd,yy", Locale.US)};
    static final String GREEN = "#2e7d32", RED = "#c62828", BLUE = "#1565c0", ORANGE = "#ef6c00", GREY = "#4a4a4a";
    static final double OFFICE_RANGE_KM = 0.5;

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Map<String, Object> extra;

        Fail(int code, String message) { this(code, message, null); }

        Fail(int code, String message, Map<String, Object> extra) { super(message); this.code = code; this.extra = extra; }
    }

    static final class Upload {
        final String field, name, type;
        final byte[] data;

        Upload(String field, String name, String type, byte[] data) { this.field = field; this.name = name; this.type = type; this.data = data; }
    }

    /** One API call: its route (path after the api/v1/<lang>/ prefix), text params and file parts. */
    static final class Req {
        String route, base;
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        User me;

        String get(String key) { String v = p.get(key); return v == null ? "" : v.trim(); }

        boolean has(String key) { String v = get(key); return !v.isEmpty() && !v.equals("null"); }

        String url(String path) { return path == null || path.isEmpty() ? "" : base + path; }
    }

    record LeaveType(String title, double days) {}

    static final class User { int id, org; String username, fullName, email = "", mobile = "", password, session = "", image = "", pin, lastPin, deviceKey; Instant pinAt; boolean verified; LocalDate created; }
    static final class Org { int id; String title, address; double lat, lng; final List<LeaveType> types = new ArrayList<>(); }
    static final class Notice { int id, org; String title, details, created, file = "", fileType = ""; }
    static final class Link { int id, sub, sup, status, isDefault; }
    static final class Att { int id, user, status = 1; LocalDate date; LocalDateTime in, out; String inLoc = "", outLoc = ""; }
    static final class Leave { int id, user, type, status; String typeTitle, reason; LocalDate from, to; boolean half; final List<String> files = new ArrayList<>(); }
    static final class Note { int id, to, type, ref; String title, body, image; LocalDate date; }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Org> orgs = new LinkedHashMap<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final Map<Integer, Link> links = new LinkedHashMap<>();
    final Map<Integer, Att> atts = new LinkedHashMap<>();
    final Map<Integer, Leave> leaves = new LinkedHashMap<>();
    final Map<Integer, Note> notes = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Integer> seq = new HashMap<>();
    final List<LeaveType> defaultTypes = new ArrayList<>();
    final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();
    final Set<String> open = Set.of("login", "registration/send_otp", "registration/submit_otp", "registration/resend_otp",
            "forgot_password/send_otp", "forgot_password/submit_otp_and_password", "forgot_password/resend_otp", "get_organizations");
    final SecureRandom random = new SecureRandom();
    Clock clock = Clock.systemDefaultZone();

    Backend(JsonObject seed) {
        for (JsonElement t : seed.getAsJsonArray("default_leave_types")) defaultTypes.add(leaveType(t.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("organizations")) {
            JsonObject j = e.getAsJsonObject();
            Org o = new Org();
            o.id = j.get("id").getAsInt();
            o.title = j.get("title").getAsString();
            o.address = j.get("address").getAsString();
            o.lat = j.get("latitude").getAsDouble();
            o.lng = j.get("longitude").getAsDouble();
            if (j.has("leave_types")) for (JsonElement t : j.getAsJsonArray("leave_types")) o.types.add(leaveType(t.getAsJsonObject()));
            else o.types.addAll(defaultTypes);
            orgs.put(o.id, o);
            seq.merge("org", o.id, Math::max);
            if (j.has("notices")) for (JsonElement ne : j.getAsJsonArray("notices")) notice(o, ne.getAsJsonObject());
        }
        on("login", this::login);
        on("registration/send_otp", this::register);
        on("registration/submit_otp", this::verify);
        on("registration/resend_otp", r -> resend(r, false));
        on("forgot_password/send_otp", this::forgotPassword);
        on("forgot_password/submit_otp_and_password", this::resetPassword);
        on("forgot_password/resend_otp", r -> resend(r, true));
        on("user/change_password", this::changePassword);
        on("user/update_profile", this::updateProfile);
        on("get_organizations", this::organizations);
        on("add_and_assign_organization", this::assignOrganization);
        on("supervisor/get_supervisors_by_user", this::supervisors);
        on("supervisor/get_supervisor_list", this::searchSupervisors);
        on("supervisor/add_new_supervisor", this::addSupervisor);
        on("supervisor/make_default", this::makeDefault);
        on("supervisor/remove", this::removeSupervisor);
        on("supervisor/request_details", this::requestDetails);
        on("supervisor/approve_subordinate", this::approveSubordinate);
        on("supervisor/get_subordinates", this::subordinates);
        on("attendance/officeIn", r -> office(r, true));
        on("attendance/officeOut", r -> office(r, false));
        on("attendance/officeInOutHistory", this::attendanceHistory);
        on("attendance/details", this::attendanceDetails);
        on("attendance/approval", this::attendanceApproval);
        on("attendance/team_attendance", this::teamAttendance);
        on("leave/get_leave_types", this::leaveTypes);
        on("leave/add", this::addLeave);
        on("leave/report", r -> leaveList(r, r.me, true));
        on("leave/history", r -> leaveList(r, r.me, false));
        on("leave/team_history", r -> leaveList(r, subordinate(r, "subordinate_id"), false));
        on("leave/details", this::leaveDetails);
        on("leave/approval", this::leaveApproval);
        on("notice/list", this::noticeList);
        on("notification/list", this::notificationList);
    }

    private void on(String route, Function<Req, Map<String, Object>> handler) { routes.put(route, handler); }

    private static LeaveType leaveType(JsonObject j) { return new LeaveType(j.get("title").getAsString(), j.get("days").getAsDouble()); }

    private void notice(Org o, JsonObject j) {
        Notice n = new Notice();
        n.id = next("notice");
        n.org = o.id;
        n.title = j.get("title").getAsString();
        n.details = j.get("details").getAsString();
        n.created = j.get("created_at").getAsString();
        if (j.has("attachment")) { // seed attachments are PDFs made from their text
            JsonObject a = j.getAsJsonObject("attachment");
            String name = a.get("name").getAsString();
            uploads.put(name, new Upload("file", name, "application/pdf", pdf(a.get("text").getAsString())));
            n.file = "/uploads/" + name;
            n.fileType = "pdf";
        }
        notices.put(n.id, n);
    }

    synchronized Map<String, Object> call(Req r) {
        Function<Req, Map<String, Object>> handler = routes.get(r.route);
        if (handler == null) throw new Fail(404, "Unknown endpoint: " + r.route);
        if (!open.contains(r.route) || r.has("session_key")) {
            User u = users.get(intOr(r.get("user_id"), -1));
            if (u == null || u.session.isEmpty() || !u.session.equals(r.get("session_key")))
                throw new Fail(403, "Your session has expired. Please log in again.");
            r.me = u;
            u.deviceKey = r.get("device_key");
        }
        return handler.apply(r);
    }

    synchronized String lastPin(String login) {
        User u = find(login);
        if (u == null) u = users.get(intOr(login, -1));
        return u == null ? null : u.lastPin;
    }

    synchronized String deviceKey(String login) {
        User u = find(login);
        return u == null ? null : u.deviceKey;
    }

    synchronized Upload upload(String name) { return uploads.get(name); }

    synchronized void setClock(Clock c) { clock = c; }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = m("status", "success", "message", message);
        if (data != null) reply.put("data", data);
        return reply;
    }

    static int intOr(String s, int fallback) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
    }

    static double number(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    static String need(Req r, String key, String what) {
        if (!r.has(key)) throw new Fail(422, what + " is required");
        return r.get(key);
    }

    static int decision(Req r, String key) {
        int v = intOr(r.get(key), 0);
        if (v != 1 && v != 2) throw new Fail(422, key + " must be 1 (accept) or 2 (reject)");
        return v;
    }

    static LocalDate date(String s) {
        for (DateTimeFormatter f : DATES) try { return LocalDate.parse(s.trim(), f); } catch (RuntimeException ignored) { }
        return null;
    }

    static String norm(String s) { return s == null ? "" : s.trim().toLowerCase(Locale.ROOT).replaceAll("[\\s-]", ""); }

    static boolean isEmail(String s) { return s.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    static boolean isMobile(String s) { return s.replaceAll("[\\s-]", "").matches("\\+?[0-9]{6,15}"); }

    static boolean contains(String s, String part) { return s.toLowerCase(Locale.ROOT).contains(part); }

    int next(String kind) { return seq.merge(kind, 1, Integer::sum); }

    LocalDate today() { return LocalDate.now(clock); }

    LocalDateTime now() { return LocalDateTime.now(clock).truncatedTo(ChronoUnit.SECONDS); }

    <T> List<T> page(Req r, List<T> all) {
        int size = Math.min(Math.max(intOr(r.get("limit"), 10), 1), 100), from = (Math.max(intOr(r.get("page"), 1), 1) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** Keeps an upload and returns its path under /uploads/. */
    String store(String base, Upload u, String forcedExtension) {
        String ext = u.name.contains(".") ? u.name.substring(u.name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (forcedExtension != null || !ext.matches("jpg|jpeg|png|pdf|doc|docx")) ext = forcedExtension != null ? forcedExtension : "jpg";
        String name = base + "." + ext;
        String type = Map.of("png", "image/png", "pdf", "application/pdf", "doc", "application/msword",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document").getOrDefault(ext, "image/jpeg");
        uploads.put(name, new Upload(u.field, name, type, u.data));
        return "/uploads/" + name;
    }

    void notify(int to, int type, int ref, String title, String body, String image) {
        Note n = new Note();
        n.id = next("note"); n.to = to; n.type = type; n.ref = ref; n.title = title; n.body = body; n.image = image; n.date = today();
        notes.put(n.id, n);
    }

    /** A one-page PDF showing the text (ASCII), for the seeded notice attachments. */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 13 Tf 16 TL 50 790 Td");
        for (String line : text.split("\n")) content.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        content.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- accounts

    User find(String login) {
        String key = norm(login);
        if (key.isEmpty()) return null;
        for (User u : users.values()) if (key.equals(norm(u.email)) || key.equals(norm(u.mobile))) return u;
        return null;
    }

    User byId(Req r) {
        User u = users.get(intOr(r.get("user_id"), -1));
        if (u == null) throw new Fail(404, "Unknown user");
        return u;
    }

    /**
     * The PIN is only printed to standard output in this stub, where the real backend sends it to
     * the user by SMS.
     */
    void sendPin(User u) {
        u.pin = String.format("%04d", random.nextInt(10000));
        u.lastPin = u.pin;
        u.pinAt = clock.instant();
        System.out.println("SMS to " + u.username + ": <#> Your PIN is " + u.pin + ", " + APP_HASH);
        System.out.flush();
    }

    void checkPin(User u, String otp) {
        if (u.pin == null || !u.pin.equals(otp)) throw new Fail(602, "The PIN is not correct");
        if (u.pinAt.plusSeconds(600).isBefore(clock.instant())) throw new Fail(602, "The PIN has expired; ask for a new one");
        u.pin = null;
    }

    static void passwordRule(String password, boolean changing) {
        if (password.length() >= 6) return;
        String message = "The password must have at least 6 characters";
        throw changing ? new Fail(400, message, m("errors", m("new_password", message))) : new Fail(422, message);
    }

    Map<String, Object> userData(User u, Req r) {
        Org o = orgs.get(u.org);
        return m("user_id", "" + u.id, "session_key", u.session, "fullName", u.fullName, "email", u.email, "mobileNo", u.mobile,
                "profileImage", r.url(u.image), "organizationId", "" + u.org, "organizationName", o == null ? "" : o.title,
                "prof_status", o == null ? "1" : "0", "username", u.username);
    }

    String newSession() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    Map<String, Object> login(Req r) {
        User u = find(need(r, "username", "Mobile number or email"));
        String password = Objects.requireNonNullElse(r.p.get("password"), "");
        if (u == null) throw new Fail(404, "No account uses this mobile number or email");
        if (!u.verified) throw new Fail(603, "This account is not verified yet; register again to get a new PIN");
        if (!u.password.equals(password)) throw new Fail(605, "The password is not correct");
        u.session = newSession();
        return ok("Logged in", userData(u, r));
    }

    Map<String, Object> register(Req r) {
        String login = need(r, "username", "Mobile number or email"), name = need(r, "fullName", "Full name");
        String password = Objects.requireNonNullElse(r.p.get("password"), "");
        if (!isEmail(login) && !isMobile(login)) throw new Fail(422, "Enter a valid mobile number or email");
        passwordRule(password, false);
        User u = find(login);
        if (u != null && u.verified) throw new Fail(601, "This mobile number or email is already registered");
        if (u == null) {
            u = new User();
            u.id = next("user");
            u.username = isEmail(login) ? login : login.replaceAll("[\\s-]", "");
            if (isEmail(login)) u.email = login; else u.mobile = u.username;
            u.created = today();
            users.put(u.id, u);
        }
        u.fullName = name;
        u.password = password;
        sendPin(u);
        return ok("A PIN has been sent to " + u.username, m("user_id", "" + u.id));
    }

    Map<String, Object> verify(Req r) {
        User u = byId(r);
        checkPin(u, r.get("otp"));
        u.verified = true;
        u.session = newSession();
        return ok("Your account is verified", userData(u, r));
    }

    Map<String, Object> resend(Req r, boolean forgotten) {
        User u = byId(r);
        if (!forgotten && u.verified) throw new Fail(601, "This account is already verified; please log in");
        if (forgotten && !u.verified) throw new Fail(404, "This mobile number or email is not registered");
        sendPin(u);
        return ok("A new PIN has been sent to " + u.username, null);
    }

    Map<String, Object> forgotPassword(Req r) {
        User u = find(need(r, "username", "Mobile number or email"));
        if (u == null || !u.verified) throw new Fail(404, "This mobile number or email is not registered");
        sendPin(u);
        return ok("A PIN has been sent to " + u.username, m("user_id", "" + u.id));
    }

    Map<String, Object> resetPassword(Req r) {
        User u = byId(r);
        String password = Objects.requireNonNullElse(r.p.get("password"), "");
        passwordRule(password, false);
        checkPin(u, r.get("otp"));
        u.password = password;
        u.session = "";
        return ok("Your password has been reset; please log in", null);
    }

    Map<String, Object> changePassword(Req r) {
        String old = Objects.requireNonNullElse(r.p.get("old_password"), ""), fresh = Objects.requireNonNullElse(r.p.get("new_password"), "");
        if (!r.me.password.equals(old)) throw new Fail(606, "The old password is not correct");
        passwordRule(fresh, true);
        if (fresh.equals(old)) throw new Fail(400, "Choose a new password", m("errors", m("new_password", "The new password must differ from the old one")));
        r.me.password = fresh;
        return ok("Your password has been changed; please log in again", null);
    }

    Map<String, Object> updateProfile(Req r) {
        User me = r.me;
        String name = need(r, "fullName", "Full name"), email = r.get("email"), mobile = r.get("mobileNo").replaceAll("[\\s-]", "");
        if (isEmail(me.username)) email = me.username; else mobile = me.username; // the login id cannot change
        if (!email.isEmpty() && !isEmail(email)) throw new Fail(422, "Enter a valid email");
        if (!mobile.isEmpty() && !isMobile(mobile)) throw new Fail(422, "Enter a valid mobile number");
        for (User u : users.values())
            if (u != me && ((!email.isEmpty() && norm(email).equals(norm(u.email))) || (!mobile.isEmpty() && norm(mobile).equals(norm(u.mobile)))))
                throw new Fail(609, "This email or mobile number is used by another account");
        int org = intOr(r.get("organizationId"), 0);
        if (org > 0 && !orgs.containsKey(org)) throw new Fail(404, "Organisation not found");
        me.fullName = name;
        me.email = email;
        me.mobile = mobile;
        if (org > 0) me.org = org;
        for (Upload u : r.files) if (u.field.equals("profileImage")) me.image = store("profile-" + me.id + "-" + next("image"), u, "jpg");
        return ok("Your profile has been updated", userData(me, r));
    }

    // ---------------------------------------------------------------- organisations

    Map<String, Object> organizations(Req r) {
        String text = r.get("text").toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Org o : orgs.values())
            if (found.size() < 20 && (contains(o.title, text) || contains(o.address, text)))
                found.add(m("id", o.id, "title", o.title, "address", o.address, "latitude", o.lat, "longitude", o.lng));
        return ok(found.size() + " organisation(s) found", m("organizations", found));
    }

    Map<String, Object> assignOrganization(Req r) {
        Org o;
        int id = intOr(r.get("organizationId"), -1);
        if (id > 0) {
            o = orgs.get(id);
            if (o == null) throw new Fail(404, "Organisation not found");
        } else {
            String name = need(r, "organizationName", "Organisation name");
            o = orgs.values().stream().filter(x -> x.title.equalsIgnoreCase(name)).findFirst().orElse(null);
            if (o == null) {
                o = new Org();
                o.id = next("org");
                o.title = name;
                o.address = r.get("address");
                o.lat = number(r.get("latitude"));
                o.lng = number(r.get("longitude"));
                o.types.addAll(defaultTypes);
                orgs.put(o.id, o);
            }
        }
        r.me.org = o.id;
        return ok("You are now a member of " + o.title, m("prof_status", "0", "organizationId", "" + o.id, "organizationName", o.title));
    }

    // ---------------------------------------------------------------- supervisors

    Link link(int sub, int sup) {
        for (Link l : links.values()) if (l.sub == sub && l.sup == sup) return l;
        return null;
    }

    Link defaultLink(int sub) {
        for (Link l : links.values()) if (l.sub == sub && l.status == 1 && l.isDefault == 1) return l;
        return null;
    }

    boolean supervises(int sup, int sub) {
        Link l = link(sub, sup);
        return l != null && l.status == 1;
    }

    List<Link> subordinateLinks(int sup) {
        List<Link> out = new ArrayList<>();
        for (Link l : links.values()) if (l.sup == sup && l.status == 1) out.add(l);
        return out;
    }

    User subordinate(Req r, String key) {
        User u = users.get(intOr(r.get(key), -1));
        if (u == null || !supervises(r.me.id, u.id)) throw new Fail(403, "This user is not your subordinate");
        return u;
    }

    Link ownLink(Req r) {
        Link l = links.get(intOr(r.get("usr_sup_id"), -1));
        if (l == null || l.sub != r.me.id) throw new Fail(404, "Supervisor not found");
        return l;
    }

    Map<String, Object> supervisors(Req r) {
        List<Object> out = new ArrayList<>();
        for (Link l : links.values()) {
            if (l.sub != r.me.id || l.status == 2) continue;
            User s = users.get(l.sup);
            out.add(m("usr_sup_id", l.id, "supervisor_id", s.id, "fullName", s.fullName, "userName", s.username,
                    "profileimage", r.url(s.image), "approval_status", l.status, "is_default", l.isDefault));
        }
        return ok(out.size() + " supervisor(s)", out);
    }

    Map<String, Object> searchSupervisors(Req r) {
        int org = r.has("organization_id") ? intOr(r.get("organization_id"), r.me.org) : r.me.org;
        String text = r.get("text").toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (User u : users.values())
            if (!text.isEmpty() && org > 0 && u.verified && u.org == org && u.id != r.me.id && out.size() < 20
                    && (contains(u.fullName, text) || contains(u.email, text) || contains(u.mobile, text)))
                out.add(m("userId", u.id, "fullName", u.fullName, "userName", u.username, "email", u.email, "profileimage", r.url(u.image)));
        return ok(out.isEmpty() ? "No user found" : out.size() + " user(s) found", out);
    }

    Map<String, Object> addSupervisor(Req r) {
        User me = r.me, sup = null;
        int id = intOr(r.get("supervisor_id"), -1);
        if (id > 0) sup = users.get(id);
        else if (r.has("supervisor")) sup = find(r.get("supervisor"));
        if (sup == null || !sup.verified) throw new Fail(608, "Nobody with this mobile number or email uses the app yet");
        if (sup == me) throw new Fail(607, "You cannot be your own supervisor");
        Link l = link(me.id, sup.id);
        if (l != null && l.status == 1) throw new Fail(610, sup.fullName + " is already your supervisor");
        if (l != null && l.status == 0) throw new Fail(610, "Your request to " + sup.fullName + " is waiting for an answer");
        if (l == null) {
            l = new Link();
            l.id = next("link");
            l.sub = me.id;
            l.sup = sup.id;
            links.put(l.id, l);
        }
        l.status = 0;
        l.isDefault = 0;
        notify(sup.id, 1, l.id, "Supervisor request", me.fullName + " wants to add you as a supervisor", me.image);
        return ok("A request has been sent to " + sup.fullName, null);
    }

    Map<String, Object> makeDefault(Req r) {
        Link l = ownLink(r);
        if (l.status != 1) throw new Fail(612, "This supervisor has not accepted your request yet");
        for (Link x : links.values()) if (x.sub == r.me.id) x.isDefault = 0;
        l.isDefault = 1;
        return ok(users.get(l.sup).fullName + " is now your default supervisor", null);
    }

    Map<String, Object> removeSupervisor(Req r) {
        Link l = ownLink(r);
        links.remove(l.id);
        if (l.isDefault == 1)
            for (Link x : links.values()) if (x.sub == r.me.id && x.status == 1) { x.isDefault = 1; break; }
        return ok(users.get(l.sup).fullName + " has been removed from your supervisors", null);
    }

    Map<String, Object> requestDetails(Req r) {
        Link l = links.get(intOr(r.get("usr_sup_id"), -1));
        if (l == null || (l.sup != r.me.id && l.sub != r.me.id)) throw new Fail(404, "This request no longer exists");
        User sub = users.get(l.sub);
        return ok("Supervisor request", m("usr_sup_id", l.id, "user", m("fullName", sub.fullName), "approval_status", l.status, "user_id", "" + sub.id));
    }

    Map<String, Object> approveSubordinate(Req r) {
        Link l = links.get(intOr(r.get("usr_sup_id"), -1));
        if (l == null || l.sup != r.me.id) throw new Fail(404, "This request no longer exists");
        int status = decision(r, "approve_status");
        if (l.status != 0) throw new Fail(611, "This request has already been answered");
        l.status = status;
        if (status == 1 && defaultLink(l.sub) == null) l.isDefault = 1;
        return ok(status == 1 ? "You are now " + users.get(l.sub).fullName + "'s supervisor" : "The request has been rejected", null);
    }

    Map<String, Object> subordinates(Req r) {
        List<Object> out = new ArrayList<>();
        for (Link l : subordinateLinks(r.me.id)) {
            User u = users.get(l.sub);
            out.add(m("user_id", u.id, "file", r.url(u.image), "is_default", l.isDefault, "user", m("fullName", u.fullName, "userId", u.id)));
        }
        return ok(out.size() + " subordinate(s)", out);
    }

    // ---------------------------------------------------------------- attendance

    Att att(int user, LocalDate day) {
        for (Att a : atts.values()) if (a.user == user && a.date.equals(day)) return a;
        return null;
    }

    Leave leaveOn(int user, LocalDate day) {
        for (Leave l : leaves.values()) if (l.user == user && l.status != 2 && !day.isBefore(l.from) && !day.isAfter(l.to)) return l;
        return null;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    Map<String, Object> office(Req r, boolean in) {
        User me = r.me;
        Org o = orgs.get(me.org);
        if (o == null) throw new Fail(617, "Choose your organisation first");
        String prefix = in ? "checkin_" : "checkout_", place = r.get(prefix + "location");
        double lat = number(r.get(prefix + "lat")), lng = number(r.get(prefix + "lng"));
        if (lat == 0 && lng == 0) throw new Fail(422, "Your location could not be found");
        Att a = att(me.id, today());
        if (in) {
            if (a != null) throw new Fail(614, "You have already checked in today");
            a = new Att();
            a.id = next("att");
            a.user = me.id;
            a.date = today();
            a.in = now();
            a.inLoc = place;
            atts.put(a.id, a);
        } else {
            if (a == null) throw new Fail(615, "You have not checked in today");
            if (a.out != null) throw new Fail(616, "You have already checked out today");
            a.out = now();
            a.outLoc = place;
        }
        String message = (in ? "Office in at " : "Office out at ") + CLOCK.format(in ? a.in : a.out);
        double away = (o.lat == 0 && o.lng == 0) ? 0 : km(o.lat, o.lng, lat, lng);
        Link boss = defaultLink(me.id);
        if (away > OFFICE_RANGE_KM && a.status == 1 && boss != null) { // away from the office: the default supervisor decides
            a.status = 0;
            String where = String.format(Locale.US, "%.1f km from %s", away, o.title);
            notify(boss.sup, 2, a.id, "Attendance request", me.fullName + (in ? " checked in " : " checked out ") + where, me.image);
            message += "; you are " + where + ", so your supervisor has to approve it";
        }
        return ok(message, m("today", todayAttendance(me)));
    }

    Map<String, Object> todayAttendance(User u) {
        Att a = att(u.id, today());
        boolean out = a != null && a.out != null;
        return m("date", today().toString(), "checkin_status", a == null ? 0 : 1, "checkin_at", a == null ? "--:--" : CLOCK.format(a.in),
                "checkout_status", out ? 1 : 0, "checkout_at", out ? CLOCK.format(a.out) : "--:--");
    }

    static Map<String, Object> times(Att a) {
        if (a == null) return m("difference", "", "checkin_at", "", "checkout_at", "", "checkin_location", "", "checkout_location", "");
        String difference = "";
        if (a.out != null) {
            long minutes = Duration.between(a.in, a.out).toMinutes();
            difference = String.format("%d:%02d", minutes / 60, minutes % 60);
        }
        return m("difference", difference, "checkin_at", STAMP.format(a.in), "checkout_at", a.out == null ? "" : STAMP.format(a.out),
                "checkin_location", a.inLoc, "checkout_location", a.outLoc);
    }

    /** One day of a user's attendance: 1 present, 3 on leave, 4 absent. */
    Map<String, Object> day(User u, LocalDate day, Req r) {
        Att a = att(u.id, day);
        Leave l = a == null ? leaveOn(u.id, day) : null;
        int status = a != null ? 1 : l != null ? 3 : 4;
        String text = a != null ? (a.status == 1 ? "Present" : a.status == 0 ? "Present (waiting for approval)" : "Present (not approved)")
                : l != null ? (l.status == 1 ? "On leave" : "Leave requested") : "Absent";
        String color = a != null ? (a.status == 1 ? GREEN : a.status == 0 ? ORANGE : RED) : l != null ? BLUE : RED;
        Map<String, Object> row = m("id", a == null ? 0 : a.id, "date", day.toString());
        row.putAll(times(a));
        row.putAll(m("checkin_color", a == null ? GREY : color, "checkout_color", a == null || a.out == null ? GREY : color, "row_color", color,
                "day_status", status, "day_status_text", text, "leave_data", l == null ? m() : leaveJson(l, r),
                "attendance_status", a == null ? -1 : a.status, "user", m("userId", u.id, "fullName", u.fullName)));
        return row;
    }

    Map<String, Object> attendanceHistory(Req r) {
        User e = r.has("employee_id") ? users.get(intOr(r.get("employee_id"), -1)) : r.me;
        if (e == null) throw new Fail(404, "Employee not found");
        if (e != r.me && !supervises(r.me.id, e.id)) throw new Fail(403, "This user is not your subordinate");
        LocalDate today = today();
        if (!r.has("page")) // the today call
            return ok("Today's attendance", m("today", todayAttendance(e), "attendance", m(today.toString(), day(e, today, r))));
        LocalDate start = e.created;
        for (Att a : atts.values()) if (a.user == e.id && a.date.isBefore(start)) start = a.date;
        for (Leave l : leaves.values()) if (l.user == e.id && l.from.isBefore(start)) start = l.from;
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = today; !d.isBefore(start); d = d.minusDays(1)) days.add(d);
        Map<String, Object> rows = new LinkedHashMap<>();
        for (LocalDate d : page(r, days)) rows.put(d.toString(), day(e, d, r));
        return ok(rows.isEmpty() ? "No more attendance" : "Attendance history", m("attendance", rows));
    }

    Map<String, Object> attendanceDetails(Req r) {
        Att a = atts.get(intOr(r.get("id"), -1));
        if (a == null || (a.user != r.me.id && !supervises(r.me.id, a.user))) throw new Fail(404, "Attendance not found");
        User u = users.get(a.user);
        Map<String, Object> data = m("id", a.id, "date", a.date.toString(), "cons_date", a.date.toString());
        data.putAll(times(a));
        data.putAll(m("status", a.status, "user", m("userId", u.id, "fullName", u.fullName)));
        return ok("Attendance details", data);
    }

    Map<String, Object> attendanceApproval(Req r) {
        Att a = atts.get(intOr(r.get("attendance_id"), -1));
        if (a == null || !supervises(r.me.id, a.user)) throw new Fail(404, "Attendance request not found");
        int status = decision(r, "status");
        if (a.status != 0) throw new Fail(611, "This request has already been answered");
        a.status = status;
        return ok(status == 1 ? "The attendance has been approved" : "The attendance has been rejected", null);
    }

    Map<String, Object> teamAttendance(Req r) {
        LocalDate day = r.has("date") ? date(r.get("date")) : today();
        if (day == null) throw new Fail(422, "The date must be yyyy-MM-dd");
        List<Object> out = new ArrayList<>();
        for (Link l : subordinateLinks(r.me.id)) {
            User u = users.get(l.sub);
            Att a = att(u.id, day);
            String color = a == null ? (leaveOn(u.id, day) != null ? BLUE : RED) : a.status == 1 ? GREEN : a.status == 0 ? ORANGE : RED;
            out.add(m("user_id", u.id, "fullName", u.fullName, "checkin_at", a == null ? "" : STAMP.format(a.in),
                    "checkout_at", a == null || a.out == null ? "" : STAMP.format(a.out), "checkin_color", color,
                    "checkout_color", a == null || a.out == null ? GREY : color, "image", r.url(u.image)));
        }
        return ok("Team attendance on " + day, out);
    }

    // ---------------------------------------------------------------- leave

    Map<String, Object> leaveTypes(Req r) {
        Org o = orgs.get(r.has("organizationId") ? intOr(r.get("organizationId"), r.me.org) : r.me.org);
        List<Object> out = new ArrayList<>();
        if (o != null) for (int i = 0; i < o.types.size(); i++) out.add(m("id", i + 1, "title", o.types.get(i).title()));
        return ok(out.size() + " leave type(s)", out);
    }

    Map<String, Object> leaveJson(Leave l, Req r) {
        User u = users.get(l.user);
        List<String> urls = new ArrayList<>();
        for (String f : l.files) urls.add(r.url(f));
        return m("id", l.id, "from_date", l.from.toString(), "to_date", l.to.toString(), "day_type", l.half ? "Half Day" : "Full Day",
                "leave_reason", l.reason, "file", urls.isEmpty() ? "" : urls.get(0), "files", urls, "leave_status", l.status,
                "leave_type", m("id", l.type, "title", l.typeTitle), "user", m("fullName", u.fullName, "userId", u.id));
    }

    Map<String, Object> addLeave(Req r) {
        User me = r.me;
        Org o = orgs.get(me.org);
        if (o == null) throw new Fail(617, "Choose your organisation first");
        int type = intOr(r.get("leave_type_id"), 0);
        if (type < 1 || type > o.types.size()) throw new Fail(422, "Choose a leave type");
        LocalDate from = date(r.get("from_date")), to = date(r.get("to_date"));
        if (from == null || to == null) throw new Fail(422, "Choose the first and last day of the leave");
        if (to.isBefore(from)) throw new Fail(422, "The last day is before the first day");
        boolean half = r.get("day_type").equals("2");
        if (half && !to.equals(from)) throw new Fail(422, "A half-day leave starts and ends on the same day");
        for (Leave x : leaves.values())
            if (x.user == me.id && x.status != 2 && !from.isAfter(x.to) && !to.isBefore(x.from))
                throw new Fail(613, "You already asked for leave from " + x.from + " to " + x.to);
        Leave l = new Leave();
        l.id = next("leave");
        l.user = me.id;
        l.type = type;
        l.typeTitle = o.types.get(type - 1).title();
        l.from = from;
        l.to = to;
        l.half = half;
        l.reason = r.get("leave_reason");
        for (Upload u : r.files) if (u.field.equals("file")) l.files.add(store("leave-" + l.id + "-" + (l.files.size() + 1), u, null));
        leaves.put(l.id, l);
        Link boss = defaultLink(me.id);
        if (boss != null) notify(boss.sup, 3, l.id, "Leave request", me.fullName + " asks for " + l.typeTitle + " from " + from + " to " + to, me.image);
        return ok("Your leave application has been sent" + (boss == null ? "; add a supervisor to have it approved" : ""), m("id", l.id));
    }

    String leaveAvailable(User u) {
        Org o = orgs.get(u.org);
        if (o == null) return "0";
        double left = 0;
        for (LeaveType t : o.types) left += t.days();
        for (Leave l : leaves.values())
            if (l.user == u.id && l.status != 2 && l.from.getYear() == today().getYear()) left -= l.half ? 0.5 : ChronoUnit.DAYS.between(l.from, l.to) + 1;
        left = Math.max(0, left);
        return left == Math.floor(left) ? String.valueOf((long) left) : String.valueOf(left);
    }

    /** The leave report (the two latest leaves) and the pages of my and a subordinate's history: the LeaveWrapper shape. */
    Map<String, Object> leaveList(Req r, User u, boolean report) {
        List<Leave> all = new ArrayList<>();
        for (Leave l : leaves.values()) if (l.user == u.id) all.add(l);
        Comparator<Leave> order = Comparator.comparing((Leave l) -> l.from).thenComparingInt(l -> l.id);
        all.sort(order.reversed());
        List<Object> out = new ArrayList<>();
        for (Leave l : report ? all.subList(0, Math.min(2, all.size())) : page(r, all)) out.add(leaveJson(l, r));
        return ok(out.size() + " leave(s)", m("data", out, "leave_avail", leaveAvailable(u),
                "expired_on", LocalDate.of(today().getYear(), 12, 31).toString()));
    }

    Map<String, Object> leaveDetails(Req r) {
        Leave l = leaves.get(intOr(r.get("id"), -1));
        if (l == null || (l.user != r.me.id && !supervises(r.me.id, l.user))) throw new Fail(404, "Leave not found");
        return ok("Leave details", leaveJson(l, r));
    }

    Map<String, Object> leaveApproval(Req r) {
        Leave l = leaves.get(intOr(r.get("id"), -1));
        if (l == null || !supervises(r.me.id, l.user)) throw new Fail(404, "Leave request not found");
        Link boss = defaultLink(l.user);
        if (boss == null || boss.sup != r.me.id) throw new Fail(403, "Only the default supervisor can answer this request");
        int status = decision(r, "leave_status");
        if (l.status != 0) throw new Fail(611, "This request has already been answered");
        l.status = status;
        return ok(status == 1 ? "The leave has been approved" : "The leave has been rejected", null);
    }

    // ---------------------------------------------------------------- notices and notifications

    Map<String, Object> noticeList(Req r) {
        int org = r.has("organizationId") ? intOr(r.get("organizationId"), r.me.org) : r.me.org;
        if (org != r.me.org) throw new Fail(403, "You are not a member of this organisation");
        List<Notice> all = new ArrayList<>();
        for (Notice n : notices.values()) if (n.org == org) all.add(n);
        // none: "data" comes as an empty array (as PHP encodes an empty map), which the app reads as a failed load
        if (all.isEmpty()) throw new Fail(404, "No notice found", m("data", new ArrayList<>()));
        Comparator<Notice> order = Comparator.comparing((Notice n) -> n.created).thenComparingInt(n -> n.id);
        all.sort(order.reversed());
        List<Object> out = new ArrayList<>();
        for (Notice n : page(r, all))
            out.add(m("id", n.id, "title", n.title, "details", n.details, "file_path", r.url(n.file), "file_type", n.fileType, "created_at", n.created));
        return ok(out.size() + " notice(s)", m("data", out));
    }

    Map<String, Object> notificationList(Req r) {
        List<Note> all = new ArrayList<>();
        for (Note n : notes.values()) if (n.to == r.me.id) all.add(0, n);
        List<Object> out = new ArrayList<>();
        for (Note n : page(r, all))
            out.add(m("id", n.id, "title", n.title, "body", n.body, "details_text", n.body, "ref_id", n.ref, "type", n.type,
                    "notificationDate", n.date.toString(), "notificationImage", r.url(n.image)));
        return ok(out.size() + " notification(s)", m("data", out));
    }
}
