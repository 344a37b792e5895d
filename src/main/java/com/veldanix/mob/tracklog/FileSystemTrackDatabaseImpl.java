/*
 * Stores buckets as Java-serialized files in one directory and reads them back. Each bucket goes
 * into a file whose name is built from the user id, the bucket start timestamp and the configured
 * track file extension. The two filename filters select files by that pattern, either for one user
 * or for all users. The file name holds no ccu id or bucket id, so reading and deleting both
 * deserialize every matching file and then compare fields inside the bucket. The constructor
 * creates the directory when it is absent and rejects a path that is not a directory.
 */
package com.veldanix.mob.tracklog;

import com.veldanix.mob.ccu.CcuServiceError;
import com.veldanix.mob.utils.MobsdkConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class FileSystemTrackDatabaseImpl implements TrackDataBase {

    private final File trackLoggingDirectory;

    /**
     * Accepts names of the form '<userId>.<anything>.<extension>' for one user. The dot after the
     * user id keeps user 'ab' from matching a file such as 'abc.5000.<ext>'.
     */
    private static class UserIdFilenameFilter implements FilenameFilter {
        private String userId;

        public UserIdFilenameFilter(String userId) {
            this.userId = userId;
        }

        @Override
        public boolean accept(File file, String filename) {
            if(filename.isEmpty()) {
                return false;
            }

            return filename.startsWith(userId + ".")
                    && filename.endsWith("." + MobsdkConfig.get("mobsdk.TrackBinaryFileExtension"));
        }
    }

    /**
     * Matches every track file regardless of user, because deleteBucket looks up a bucket id that
     * the file name does not carry.
     */
    private static class BucketFilenameFilter implements FilenameFilter {

        public BucketFilenameFilter() {
        }

        @Override
        public boolean accept(File file, String filename) {
            if(filename.isEmpty()) {
                return false;
            }
            return filename.endsWith("." + MobsdkConfig.get("mobsdk.TrackBinaryFileExtension"));
        }
    }

    public FileSystemTrackDatabaseImpl(File trackLoggingDirectory) throws TrackLoggingException {
        this.trackLoggingDirectory = trackLoggingDirectory;

        if(!this.trackLoggingDirectory.exists()) {
            if(!this.trackLoggingDirectory.mkdirs()) {
                throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR,
                        "could not create track repo directory '" + this.trackLoggingDirectory.getAbsolutePath() + "'");
            }
        }
        // This check runs after the mkdirs attempt, so a path that already exists as a plain file
        // is still rejected.
        if(!this.trackLoggingDirectory.isDirectory()) {
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR,
                    "track logging directory '" + this.trackLoggingDirectory.getAbsolutePath() + "' is not a directory");
        }
    }

    @Override
    public void saveBucket(@NotNull String userId, @NotNull Bucket bucket) throws TrackLoggingException {
        try {
            // Example: user 'u1' and startTs 5000 give 'u1.5000.<ext>'. A later bucket with the
            // same user and start time replaces that file.
            File f = new File(this.trackLoggingDirectory,
                    userId + "." + bucket.startTs + "." + MobsdkConfig.get("mobsdk.TrackBinaryFileExtension"));
            try (FileOutputStream fos = new FileOutputStream(f)) {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(bucket);
                oos.flush();
                oos.close();
                fos.close();
            }
        } catch (IOException ioe) {
            throw new TrackLoggingException(CcuServiceError.LOG_SERVICE_INTERNAL_ERROR, ioe.getMessage());
        }
    }

    @Override
    public List<Bucket> getBuckets(@NotNull String userId, @NotNull String ccuId) throws TrackLoggingException {
        List<Bucket> buckets = new ArrayList<>();
        File[] files = null;
        try {
            // listFiles returns null when the directory cannot be listed; requireNonNull turns
            // that into an exception, so the caller gets an empty list instead.
            files = Objects.requireNonNull(this.trackLoggingDirectory.listFiles(new UserIdFilenameFilter(userId)));
        } catch(NullPointerException npe) {
            return buckets;
        }
        try {
            for(File f: files) {
                if(f.getName().startsWith(userId + ".")) {
                    try (FileInputStream fis = new FileInputStream(f)) {
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    Bucket bucket = (Bucket) ois.readObject();
                    // The ccu id exists only inside the serialized object, so buckets of other ccu
                    // ids are read and then dropped. The result follows listFiles order, and
                    // TrackRepo sorts it afterwards.
                    if(bucket.ccuId.equals(ccuId)) {
                        buckets.add(bucket);
                    }
                    ois.close();
                    }
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            // One unreadable file, or one holding an unknown class, aborts the whole listing with
            // INTERNAL_IO_ERROR.
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR, e.getMessage());
        }
        return buckets;
    }

    @Override
    public void deleteBucket(@NotNull String bucketId) {
        File[] files = null;
        try {
            // When the directory cannot be listed, the method returns without deleting anything.
            files = Objects.requireNonNull(this.trackLoggingDirectory.listFiles(new BucketFilenameFilter()));
        } catch(NullPointerException npe) {
            return;
        }
        try {
            for(File f: files) {
                try (FileInputStream fis = new FileInputStream(f)) {
                ObjectInputStream ois = new ObjectInputStream(fis);
                Bucket bucket = (Bucket)ois.readObject();
                // Every track file of every user is opened to compare ids, and each file whose
                // bucket carries this id is deleted.
                if(bucket.id.equals(bucketId)) {
                    ois.close();
                    f.delete();
                }
                ois.close();
                }
            }
        } catch(IOException | ClassNotFoundException e) {
            // Read failures are not reported, and files after the failing one are not examined.
            return;
        }
    }
}
